// Shortened classes of Compose's interaction events (ripple and state layer) that the merged classes call: plain stand-ins.
package app.events

class IndicationEvent

class StateEvent
