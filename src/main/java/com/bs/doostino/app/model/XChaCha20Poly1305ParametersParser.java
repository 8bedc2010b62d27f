/*
 * Turns a serialized key-format record into parameters: b checks the type URL for the
 * XChaCha20Poly1305Key, decodes the protobuf bytes, accepts version 0 only, and builds the result
 * from the serialization's e and f fields and the decoded format's C().n() value. The class also
 * carries a static string helper and an EGL release callback that delegates to EglThread.b.
 */
package com.bs.doostino.app.model;

import B2.e_2;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.n_2;

import f7.I_2;
import f7.M_2;

import java.security.GeneralSecurityException;

import l7.s_2;

import org.webrtc.EglThread;

import q7.K_2;

public final class XChaCha20Poly1305ParametersParser implements l7.b_2.a_2, EglThread.ReleaseMonitor {
      /**
       * Appends keySep, keyVal, suffixSep and suffixVal in that order; appendPair(3, 7, "w=",
       * ",h=", sb) adds "w=3,h=7" to sb.
       */
      public static void appendPair(int keyVal, int suffixVal, String keySep, String suffixSep, StringBuilder sb2) {
           sb2.append(keySep);
           sb2.append(keyVal);
           sb2.append(suffixSep);
           sb2.append(suffixVal);
      }

      @Override // l7.b_2.a_2
      public N8.a_2 b(s_2 serialization) throws GeneralSecurityException {
           if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
           }
           try {
                K_2 xChaChaKeyFormat = K_2.F(serialization.c, n_2.a());
                if (xChaChaKeyFormat.D() != 0) {
                     throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                return I_2.l(M_2.a(serialization.e), new e_2(s7.a_2.a(xChaChaKeyFormat.C().n())), serialization.f);
           } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
           }
      }

      @Override // org.webrtc.EglThread.ReleaseMonitor
      public boolean onRelease(EglThread eglThread) {
           return EglThread.b(eglThread);
      }
}
