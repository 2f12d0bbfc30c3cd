/*
 * A Glossary built from a name alone, set through the inherited setter.
 */
package ch.raldevex.heraldica.data.model;

public class PseudoGlossary extends Glossary {
  public PseudoGlossary(String name) {
    this.setName(name);
  }
}
