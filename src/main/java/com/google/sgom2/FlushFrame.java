/*
 * Frame wrapper whose type is always FLUSH_FRAME; create builds one around a JsonFrame carrying an
 * id and a tag.
 */
package com.google.sgom2;

import androidx.annotation.NonNull;

public final class FlushFrame extends FrameBase {

  public FlushFrame(JsonSerializable frame) {
    super(frame);
  }

  @Override
  public final FrameType getType() {
    return FrameType.FLUSH_FRAME;
  }

  public static FlushFrame create(int id, @NonNull String tag) {
    return new FlushFrame(new JsonFrame(id, tag));
  }
}
