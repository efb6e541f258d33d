// A shortened class of an unidentified library that app/database/DescribedHolder names: a plain stand-in.
package pk

open class c_2
