// A shortened class of an unidentified library that app/database/DescribedHolder names: a plain stand-in.
package Tj

open class z_2
