package app.model;

/**
 * Three places of a row, each an image and a name. First name "admob" with first image 567 marks
 * an ad slot.
 */
public class PlaceItem {

    public int firstImage;
    public String firstName;
    public int secondImage;
    public String secondName;
    public int thirdImage;
    public String thirdName;

    public PlaceItem(int firstImage, String firstName,int secondImage, String secondName, int thirdImage, String thirdName) {
        this.firstImage = firstImage;
        this.firstName = firstName;
        this.secondImage=secondImage;
        this.secondName = secondName;
        this.thirdImage=thirdImage;
        this.thirdName = thirdName;
    }
}
