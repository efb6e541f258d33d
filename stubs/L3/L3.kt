// graphics-shapes' RoundedPolygon under a shortened name: a plain stand-in.
package L3

class q_2
