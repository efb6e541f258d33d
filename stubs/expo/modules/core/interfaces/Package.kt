// Stand-in for expo-modules-core: an Expo package, as the package list names it.
package expo.modules.core.interfaces

interface Package
