// Compose foundation's interactions under other names: plain stand-ins.
package app.interaction

interface UserInteraction

class PressedInteraction : UserInteraction

class HoveredInteraction : UserInteraction

class FocusedInteraction : UserInteraction
