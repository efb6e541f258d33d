// Shortened classes of react-native-ble-plx's device that the merged classes call: plain stand-ins.
package devices

class Device
