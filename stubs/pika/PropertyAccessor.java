// Stand-in for pika, the record library expo-modules-core uses (not served): reads and sets a
// record's properties by the index its PropertyDescriptor gives.
package pika;

public interface PropertyAccessor {
  Object __pika$PropertyGet(Object instance, int index);

  void __pika$PropertySet(Object instance, int index, Object value);
}
