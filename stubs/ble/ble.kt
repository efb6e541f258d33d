// Shortened classes of react-native-ble-plx's characteristic and promises that the merged classes call: plain stand-ins.
package ble

class CharacteristicRef

class ResultPromise

class ErrorPromise
