/*
 * A public-field holder for one push batch: a batch number and order count as Strings, plus
 * Message entries tied to an enclosing instance.
 */
package com.brinetor.qijubang.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推送消息数据
 */
public class PushMessageDataClass extends DataClass{


    public String pushBatchNo;
    public String pushOrderCount;
    public List<Message> list;

  public class Message implements Serializable {
      public String id;
      public String memo;
      public String needVoice;
  }

}
