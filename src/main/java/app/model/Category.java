/*
 * A plain holder for a category's title, description, colour and icon, all as text. Only icon
 * starts non-null, as an empty string, so getIcon returns "" before setIcon runs. The other fields
 * stay null until set.
 */
package app.model;

public  class Category {
    private String description;
    private String color;
    private String icon;
    private String title;

    public Category() {
        this.icon = "";
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
