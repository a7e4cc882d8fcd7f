// Stand-in for the Xiaomi push SDK: a command's result.
package com.xiaomi.mipush.sdk;

import java.util.List;

public class j {
  private final String command, reason;
  private final List<String> arguments;
  private final long resultCode;

  public j(String command, List<String> arguments, long resultCode, String reason) {
    this.command = command;
    this.arguments = arguments;
    this.resultCode = resultCode;
    this.reason = reason;
  }

  public String a() { return command; }

  public List<String> b() { return arguments; }

  public long c() { return resultCode; }

  public String d() { return reason; }
}
