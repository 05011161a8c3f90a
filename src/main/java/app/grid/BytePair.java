package app.grid;

/**
 * Simple light-weight class capable of storing a pair of byte arrays.
 */
public final class BytePair {

  /**
   * The first element of the pair of byte arrays.
   */
  public final byte[] first;

  /**
   * The second element of the pair of byte arrays.
   */
  public final byte[] second;

  /**
   * Initialize the pair with a pair of arrays.
   */
  public BytePair(byte[] first, byte[] second) {
    this.first = first;
    this.second = second;
  }

}
