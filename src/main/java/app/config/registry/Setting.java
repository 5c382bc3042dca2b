/*
 * Holds a mutable name and value pair, exposed as public fields and setters, that implements
 * Configurable.
 */
package app.config.registry;

import app.ads.banner.ignored.registry.setting.api.Configurable;

import app.util.text.codec.strings.StringDecoder2;

public class Setting implements Configurable{
  public String name;
  public String value;

  public void setValue(String value) {
    this.value = value;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    // Joins decoded literals with the name and value; a single quote follows each of them, and a
    // closing brace ends the text.
    return StringDecoder2.decode(new byte[]{}, 183) + name + '\'' + StringDecoder2.decode(new byte[]{}, 35) + value + '\'' + '}';
  }
}
