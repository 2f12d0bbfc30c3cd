/*
 * An Achievement built from a name alone, set through the inherited setter.
 */
package ch.raldevex.heraldica.data.model;

public class PseudoAchievement extends Achievement {
  public PseudoAchievement(String name) {
    this.setName(name);
  }
}
