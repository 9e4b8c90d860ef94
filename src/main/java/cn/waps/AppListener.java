/*
 * Callback base class whose methods do nothing; subclasses override only the events they need.
 */
package cn.waps;

public class AppListener {
	public void onBannerClose(){
	}
	
	public void onPopClose(){
	}
	
    public void onOffersClose(){   
    }
    
    public void onGetConfig(String result){
    }
    
    protected void onEvent(int action, String json, String url){
    }
}
