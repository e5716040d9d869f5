/*
 * Hands the array to the BytePayload base; derivedBytes converts an empty string through
 * StringBytes.
 */
package unnamed;

final class BytePayloadB extends PayloadSupport.BytePayload {
  BytePayloadB(final byte[] array) {
    super(array);
  }

  @Override
  protected byte[] derivedBytes() {
    return PayloadSupport.StringBytes.toBytes("");
  }
}
