package com.norlanor.productinformation;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.norlanor.productinformation.model.PartnerMainModel;
import com.norlanor.productinformation.model.ProductMainItemModel;
import com.norlanor.productinformation.model.ProductSeriesModel;
import com.norlanor.productinformation.model.SeriesMainItemModel;
import com.norlanor.productinformation.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

/**
 * Suppresses the lint warning for the hardcoded "/data/data/" paths built in writeSerializedData
 * and readSerializedData.
 */
@SuppressLint("SdCardPath")
public class ApplicationContextProvider extends Application {

	/**
	 * TAG is final variable used for get class name.
	 */
	private final String TAG = ApplicationContextProvider.class.getSimpleName();
	/**
	 * Static so getAppContext works without an instance; it stays null until onCreate has run.
	 */
	private static Context mContext;
	private ArrayList<SeriesMainItemModel> seriesMainItemModels;
    private ArrayList<ProductMainItemModel> productMainItemModels;
    private ArrayList<ProductSeriesModel> favouriteList;
    private ArrayList<PartnerMainModel> partnerMainModel;
    private SharedPreferences preferences;
	
	@Override
	public void onCreate() {
		super.onCreate();
		mContext = getApplicationContext();
		// Preferences are only set here, so getPreferences returns null if called before onCreate.
		preferences = mContext.getSharedPreferences("sharedpreference", Context.MODE_PRIVATE);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
	public static Context getAppContext() {
		return mContext;
	}
	
	/**
	 * Get SeriesMainItemModels.
	 * 
	 * @return seriesMainItemModels.
	 */
	public ArrayList<SeriesMainItemModel> getSeriesMainItemModels() {
		// Lazy load from disk. If the file is missing or unreadable the field stays null, so every
		// later call tries the read again.
		if(seriesMainItemModels == null){
			// Unchecked cast: a file holding any other type fails here with ClassCastException.
			setSeriesMainItemModels((ArrayList<SeriesMainItemModel>) readSerializedData("PRODUCTDETAILS.txt"));
		}
		return seriesMainItemModels;
	}

	/**
	 * Set SeriesMainItemModels.
	 * 
	 * @param seriesMainItemModels.
	 */
	public void setSeriesMainItemModels(ArrayList<SeriesMainItemModel> seriesMainItemModels) {
		this.seriesMainItemModels = seriesMainItemModels;
	}
	
	/**
	 * Get FavouriteList.
	 * 
	 * @return favouriteList.
	 */
	public ArrayList<ProductSeriesModel> getFavouriteList() {
		if(favouriteList == null){
			setFavouriteList((ArrayList<ProductSeriesModel>) readSerializedData("FAVOURITE.txt"));
		}
		return favouriteList;
	}
	
	/**
	 * Set FavouriteList.
	 * 
	 * @param favouriteList.
	 */
	public void setFavouriteList(ArrayList<ProductSeriesModel> favouriteList) {
		this.favouriteList = favouriteList;
	}
	
	/**
	 * Get SharedPreferences.
	 * 
	 * @return preferences.
	 */
	public SharedPreferences getPreferences() {
		return preferences;
	}

	/**
	 * Get ProductMainItemModels.
	 * 
	 * @return productMainItemModels.
	 */
	public ArrayList<ProductMainItemModel> getProductMainItemModels() {
		if(productMainItemModels == null){
			setProductMainItemModels((ArrayList<ProductMainItemModel>) readSerializedData("PRODUCTDATA.txt"));
		}
		return productMainItemModels;
	}
	
	/**
	 * Set ProductMainItemModels.
	 * 
	 * @param productMainItemModels.
	 */
	public void setProductMainItemModels(ArrayList<ProductMainItemModel> productMainItemModels) {
		this.productMainItemModels = productMainItemModels;
	}
	
	/**
	 * Get Partner Data.
	 * 
	 * @return partnerMainModel
	 */
	public ArrayList<PartnerMainModel> getPartnerMainModel() {
		if(partnerMainModel == null){
			setPartnerMainModel((ArrayList<PartnerMainModel>) readSerializedData("PARTNER.txt"));
		}
		return partnerMainModel;
	}

	/**
	 * Set Partner Data.
	 * 
	 * @param partnerMainModel
	 */
	public void setPartnerMainModel(ArrayList<PartnerMainModel> partnerMainModel) {
		this.partnerMainModel = partnerMainModel;
	}
	
	/**
	 * Creates a file named fileName and stores it on phones internal memory.
	 * @param fileName: Name of file
	 * @param result: object which is needed to be stored
	 */
	public void writeSerializedData(String fileName, Object result){
		Logger.printLog("TAG", "FileName : " + fileName);
		try (FileOutputStream file = new FileOutputStream("/data/data/" + getPackageName() + File.separator+ fileName);
				ObjectOutputStream out = new ObjectOutputStream(file)) {
			// The file sits in the app's data directory under the package name, and an existing
			// file of that name is overwritten.
			// I/O failures are only printed, so callers get no signal that nothing was saved.
			out.writeObject(result);
			out.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Read serialized data from existing file.
	 * 
	 * @param fileName
	 * 
	 * @return deserialized object, or null if it could not be read.
	 */
	private Object readSerializedData(String fileName) {
		Object rsltObject = null;
		try (FileInputStream file = new FileInputStream("/data/data/" + this.getPackageName() + File.separator+ fileName);
				ObjectInputStream inputStream = new ObjectInputStream(file)) {
			// Returns null on any failure: missing file, corrupt stream or an unknown class in the
			// stream.
			rsltObject = inputStream.readObject();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return rsltObject;
	}
}
