// Shortened classes of React Native's dev support that the merged classes call: plain stand-ins.
package com.facebook.react.devsupport

interface i_2
