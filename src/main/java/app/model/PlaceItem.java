package app.model;

/**
 * The code is also bound as the first image. Type "admob" with code 567 marks an ad slot.
 */
public class PlaceItem {

    public int code;
    public String type;
    public int imageOne;
    public String name;
    public int imageTwo;
    public String buttonText;

    public PlaceItem(int code, String type,int imageOne, String name, int imageTwo, String buttonText) {
        this.code = code;
        this.type = type;
        this.imageOne=imageOne;
        this.name = name;
        this.imageTwo=imageTwo;
        this.buttonText = buttonText;
    }
}
