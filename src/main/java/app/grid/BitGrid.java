package app.grid;

/**
 * Represents a 2D grid of byte values. Rows are the first dimension, columns the second.
 */
public final class BitGrid {
  public final byte[][] rows;
  public final int width;
  public final int height;

  public BitGrid(int width, int height) {
    rows = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public byte get(int x, int y) {
    return rows[y][x];
  }

  public void set(int x, int y, int val) {
    rows[y][x] = (byte)val;
  }

  // Does not check bounds.
  public void setBit(int x, int y, boolean bit) {
    rows[y][x] = (byte) (bit?1:0);
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; y++) {
      byte[] row = rows[y];
      for (int x = 0; x < width; x++) {
          byte pixel = row[ x];
          switch (pixel){
            case 0:
              result.append(" 0");
              break;
            case 1:
              result.append(" 1");
              break;
            default:
              result.append("  ");

          }

      }
      result.append('\n');
    }
    return result.toString();
  }
}
