// Stand-in for the Xiaomi push SDK: a push message.
package com.xiaomi.mipush.sdk;

import java.util.Map;

public class k {
  private final String messageId, content, alias, topic, title;
  private final Map<String, String> extra;

  public k(String messageId, String content, String alias, String topic, String title, Map<String, String> extra) {
    this.messageId = messageId;
    this.content = content;
    this.alias = alias;
    this.topic = topic;
    this.title = title;
    this.extra = extra;
  }

  public String a() { return messageId; }

  public String c() { return content; }

  public String d() { return alias; }

  public String e() { return topic; }

  public String g() { return title; }

  public Map<String, String> j() { return extra; }

  @Override
  public String toString() { return "k" + java.util.Arrays.asList(messageId, content, alias, topic, title, extra); }
}
