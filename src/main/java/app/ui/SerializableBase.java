package app.ui;

import com.google.protobuf.GeneratedMessageLite;

import java.io.Serializable;

public abstract class SerializableBase extends GeneratedMessageLite implements Serializable {
  protected SerializableBase() {
  
}
  
  /**
   * The byte argument is never read; this builds the same as the no-arg constructor.
   */
  protected SerializableBase(byte b) {
  
}
}
