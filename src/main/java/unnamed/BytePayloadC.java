/*
 * Hands its array to BytePayload and derives bytes by converting the empty string literal with
 * StringBytes.
 */
package unnamed;

final class BytePayloadC extends PayloadSupport.BytePayload {
  BytePayloadC(final byte[] array) {
    super(array);
  }

  @Override
  protected byte[] derivedBytes() {
    return PayloadSupport.StringBytes.toBytes("");
  }
}
