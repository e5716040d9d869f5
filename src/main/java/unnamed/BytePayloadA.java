/*
 * Passes the given array to the BytePayload base and derives its bytes from an empty string
 * literal.
 */
package unnamed;

final class BytePayloadA extends PayloadSupport.BytePayload {
  BytePayloadA(final byte[] array) {
    super(array);
  }

  @Override
  protected byte[] derivedBytes() {
    return PayloadSupport.StringBytes.toBytes("");
  }
}
