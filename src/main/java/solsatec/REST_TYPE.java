/*
 * Pairs each kind of request body with its HTTP content-type string, read through getType.
 */
package solsatec;

public enum REST_TYPE {

	JSON("application/json"),
	MEDIA("application/x-www-form-urlencoded"),
	FILE("application/octet-stream");
	
	private String type;
	
    private REST_TYPE(String type) {
        this.type = type;
    }

	public String getType() {
		return type;
	}

}
