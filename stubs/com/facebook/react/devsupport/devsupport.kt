// Shortened classes of React Native's dev support that the merged classes call: plain stand-ins.; and f_2, the inspector socket's queue drain: plain stand-ins.
package com.facebook.react.devsupport

interface i_2

class f_2 {
  fun b() {}
}
