// Stand-in: React Native's marker interface for code-generated view-manager interfaces, which
// react-android ships from 0.78 on; the 0.76.5 on the class path lacks it.
package com.facebook.react.uimanager

interface ViewManagerWithGeneratedInterface
