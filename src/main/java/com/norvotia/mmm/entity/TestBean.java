/*
 * Plain data holder for one list row: a content string, flags for title, first and selected, and
 * an integer type. Each constructor sets only its own fields, so the others keep the Java defaults
 * of null, false and 0.
 */
package com.norvotia.mmm.entity;

public class TestBean {
  private String content;
  private boolean isFirst;
  private boolean isSelected;
  private boolean isTitle;
  private int type;

  public TestBean(boolean isTitle, String content) {
    this.isTitle = isTitle;
    this.content = content;
  }

  public String getContent() {
    return this.content;
  }

  public int getType() {
    return this.type;
  }

  public boolean isFirst() {
    return this.isFirst;
  }

  public boolean isSelected() {
    return this.isSelected;
  }

  public boolean isTitle() {
    return this.isTitle;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setFirst(boolean isFirst) {
    this.isFirst = isFirst;
  }

  public void setSelected(boolean isSelected) {
    this.isSelected = isSelected;
  }

  public void setTitle(boolean isTitle) {
    this.isTitle = isTitle;
  }

  public void setType(int type) {
    this.type = type;
  }

  public TestBean(boolean isTitle, String content, boolean isFirst) {
    this.isTitle = isTitle;
    this.content = content;
    this.isFirst = isFirst;
  }

  /**
   * Rows built this way keep content null and all three flags false; HomeGoodsFragment builds its
   * rows with this constructor.
   */
  public TestBean(int type) {
    this.type = type;
  }
}
