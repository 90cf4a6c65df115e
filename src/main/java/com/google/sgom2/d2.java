/*
 * Keeps the given t2 and f3, returning them from f and q; b always returns -1.
 */
package com.google.sgom2;

public class d2 extends q {
   public final t2 e;
   public final f3 f;


   public d2(e2 owner, t2 contentType, f3 in) {
      this.e = contentType;
      this.f = in;
   }

   @Override
   public long b() {
      return -1L;
   }

   @Override
   public t2 f() {
      return this.e;
   }

   @Override
   public f3 q() {
      return f;
   }
}
