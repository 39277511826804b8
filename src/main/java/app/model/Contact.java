/*
 * Holds a chat participant's name, email, phone and token. The token has a setter and no getter,
 * so it is write-only here. There is no toString, so ChatMessage prints contacts in Object's
 * default form.
 */
package app.model;

public  class Contact {
    private String name;
    private String email;
    private String phone;
    private String token;

    public Contact() {
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
