/*
 * Runs the game as an Android activity. It lays out a banner ad frame and an OpenGL surface,
 * passes accelerometer and orientation readings to TInput, and pauses or resumes the surface and
 * the background music with the activity lifecycle. In-app purchases go through a BillingService
 * that initBilling creates on first use. Its results arrive at the inner purchase observer, and a
 * purchased theme pack that matches sets entries 2 and 4 of CDefine.gnThemaOpen and saves the
 * configuration. Callers post codes to two Handler fields: one shows or hides the ad frame, and
 * the other turns update status codes into dialogs whose buttons drive TUpdate.
 */
package selviBex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import engine.app.JellyKTShop;
import engine.app.TBGM;
import engine.app.TDefine;
import engine.app.TInput;
import engine.app.TSystem;
import engine.app.TUpdate;

import net.pushad.ad.poster.AppPosterManager;

public class Monstertapper extends Activity implements SensorEventListener, Runnable {

	/**
	 * Set as the first step of onCreate, so it always refers to the most recently created
	 * instance; ClickExit finishes the activity through it.
	 */
	public static Monstertapper me 	= null;
	public static boolean	FirstMode 	= true;
	public static boolean	OffMode 	= false;	
	/**
	 * Filled from TelephonyManager.getLine1Number in onCreate, which can return null; after a
	 * purchase request returns RESULT_OK it is handed to JellyKTShop together with ItemID and PID.
	 */
	public static String m_strPhoneNumber; // 현재 폰번호

	public int ScreenWidth;
	public int ScreenHeight;
		
	private GLSurfaceView mGLView;	
	private SensorManager sensorManager;
	private Sensor accelerormeterSensor;
	private Sensor orientationSensor;
	
	// AdMob Banner
	private AdView adView;
	
	//In-App Billing
   	private static final String TAG 			= "###";   	
   	/**
   	 * Holds the coin value parsed in IAP_popPurchaseDlg and is read only when JellyKTShop is
   	 * created after a successful purchase request.
   	 */
   	static 				 int  	ItemID			= 0;	
   	static 				 int  	ResultID		= 0;	
   	/**
   	 * True while a purchase request or an owned-items scan is under way; onRequestPurchaseResponse
   	 * clears it for every response code.
   	 */
   	public static boolean   	IAPCheck		= false;
   	private DungeonsPurchaseObserver mDungeonsPurchaseObserver;
   	private BillingService 	mBillingService;
   	private PurchaseDatabase mPurchaseDatabase;
   	static   String 		   PID = null;
    private JellyKTShop 		jKTShop;

  //In-APP Billing 
    public void IAP_popPurchaseDlg(String pItemIdentifier, String pCoinValue)
    {
    	// initBilling builds the service only on the first call, so later purchases reuse the same
    	// BillingService and observer; a pCoinValue that is not an integer makes parseInt throw
    	// before any request is sent.
    	initBilling();

    	//Item Idendifier 
    	PID = pItemIdentifier;

    	//아이템 고유 pid
    	ItemID = Integer.parseInt(pCoinValue);		    	
    	String devPayload = null;
		// The request is asynchronous: its answer reaches the observer's
		// onRequestPurchaseResponse, and a completed purchase is reported separately through
		// onPurchaseStateChange.
		mBillingService.requestPurchase(pItemIdentifier, "inapp", devPayload);
    	IAPCheck = true;
    	TSystem.Debug("### IAP Msg ###", "IAP_popPurchaseDlg (아이템 구매 시도) :" + pItemIdentifier + ", " + pCoinValue);
	}
    public void IAP_sendItemAuth(String pItemIdentifier, int value)
    {
    	// Intentionally empty.
    }
	public void initializeOwnedItems()
	{
		Log.e("#####", "initializeOwnedItems - IAPCheck = true");
		IAPCheck = true;
		m_nGetNetPIDCnt = 0;
		// The database scan runs on its own thread, filling m_GetNetPID and counting the rows in
		// m_nGetNetPIDCnt.
		new Thread(new Runnable() {	public void run() { doInitializeOwnedItems(); } }).start();

		if( m_nGetNetPIDCnt > 0)
		{
			Log.e("#####", "initializeOwnedItems - 갯수 : " + m_nGetNetPIDCnt);
			// only the theme pack at index 2 is checked
			if (m_GetNetPID[0].compareTo( TGame.ThemePackID[2] ) == 0)
			{				
				switch(2)
				{
				case 0: CDefine.gnThemaOpen[2] = 1;									   break;				
				case 1: 												CDefine.gnThemaOpen[4] = 1;	break;
				case 2:	CDefine.gnThemaOpen[2] = 1;						CDefine.gnThemaOpen[4] = 1;	break;								
				default: break;
				}
				TGame.SaveConfig();
				Log.e("### IAP Msg ###", "onItemAuthInfo (개별 부분 상품 인증 요청 후 결과) : " + PID + " ,,, " + TGame.ThemePackID[2] );				
			}
		}
		
		Log.e("#####", "initializeOwnedItems - IAPCheck = false");
		IAPCheck = false;
	}

	/**
	 * Reads the "_id" column of each purchased row as a product id and stores it at the next free
	 * slot of m_GetNetPID. A row equal to ThemePackID[2] opens themes 2 and 4 and saves the
	 * configuration. A null cursor returns with nothing recorded, and the array has 100 slots, so
	 * a 101st row would throw ArrayIndexOutOfBoundsException.
	 */
	private void doInitializeOwnedItems() {
		Cursor cursor = mPurchaseDatabase.queryAllPurchasedItems();
		if (cursor == null) {
			return;
		}

		TSystem.Debug("#####", "doInitializeOwnedItems1");
		try {
			int productIdCol = cursor
					.getColumnIndexOrThrow("_id");
			TSystem.Debug("#####", "doInitializeOwnedItems2 : " + cursor.getCount() );
			while (cursor.moveToNext()) {
				String productId = cursor.getString(productIdCol);

				m_GetNetPID[m_nGetNetPIDCnt] = productId;
				TSystem.Debug("#####", "doInitializeOwnedItems3 : " + productId );

				// only the theme pack at index 2 is checked
				if( m_GetNetPID[m_nGetNetPIDCnt].compareTo( TGame.ThemePackID[2] ) == 0)
				{									
					switch(2)
					{
					case 0: CDefine.gnThemaOpen[2] = 1;									   break;				
					case 1: 												CDefine.gnThemaOpen[4] = 1;	break;
					case 2:	CDefine.gnThemaOpen[2] = 1;						CDefine.gnThemaOpen[4] = 1;	break;								
					default: break;
					}
					TGame.SaveConfig();
					Log.e("### IAP Msg ###", "onItemAuthInfo (개별 부분 상품 인증 요청 후 결과) : " + PID + " ,,, " + TGame.ThemePackID[2] );
				}
				
				m_nGetNetPIDCnt++;
			}
		} finally {
			// The finally block closes the cursor even when getColumnIndexOrThrow throws because
			// the column is missing.
			cursor.close();
		}
	}

	/**
	 * Restores transactions only while the DB_INITIALIZED preference is unset.
	 * onRestoreTransactionsResponse sets it only on RESULT_OK, so a failed restore is tried again
	 * the next time billing support is confirmed.
	 */
	private void restoreDatabase() {
		SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
		if (!initialized) {
			// 복원 함수 호출
			mBillingService.restoreTransactions();
		}
	}
	
	private static final String DB_INITIALIZED = "db_initialized";
	/**
	 * Guarded by bInitBilling so the service and observer are created once. The observer is
	 * registered with ResponseHandler before checkBillingSupported, so the support answer can
	 * reach onBillingSupported, which then calls restoreDatabase.
	 */
	public void initBilling()
    {
		if( bInitBilling == false )
		{
	    	// Create the helper objects.    
	    	mDungeonsPurchaseObserver = new DungeonsPurchaseObserver(mHandler);    
	    	mBillingService= new BillingService();
	        mBillingService.setContext(this);
	        ResponseHandler.register(mDungeonsPurchaseObserver);    	       	
	        
	        mBillingService.checkBillingSupported();
	    	IAPCheck = false;
	    	
	    	bInitBilling = true;
		}
    }
	//Handler
    public Handler mHandler = new Handler() 
    {		
    	@Override
    	public void handleMessage(Message msg) 
    	{
    	}
    };
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		me = this;
		super.onCreate(savedInstanceState);
		
		new AppPosterManager(this);

		TelephonyManager PhoneMgr =  (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        m_strPhoneNumber = PhoneMgr.getLine1Number();
        TSystem.Debug("APP_PHONENUMBER", "APP_PHONENUMBER : " + m_strPhoneNumber);		
		
		setContentView(R.layout.main_1);		
		// Create an ad.
        if( TDefine._GAME_LANGUAGE == TDefine._GAME_KOR )
        {
        	adView = new AdView(this, AdSize.BANNER, "ADMOB_PUBLISHER_ID_KOR");	
        }
		else
		{
			adView = new AdView(this, AdSize.BANNER, "ADMOB_PUBLISHER_ID_GLOBAL");
		}		
    	setContentView(R.layout.main_1);
    	
		// The ad frame starts hidden and becomes visible only through AdView_View, which
		// mAdView_Handler calls for message 1.
		LinearLayout layout = (LinearLayout) findViewById(R.id.Frame_3);   
		layout.addView(adView);   
		layout.setVisibility(View.GONE);	
		
		// Initiate a request to Google (do this when showing the first screen). 
	    adView.loadAd(new AdRequest());    	
	    
	    LinearLayout layout2 = (LinearLayout) findViewById(R.id.Frame_1);
	    mGLView = new ClearGLSurfaceView(this);
	    layout2.addView(mGLView);
	    
	    sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
	    // getDefaultSensor returns null when the device lacks the sensor, so onStart registers
	    // only the sensors that were found.
	    accelerormeterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	    orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
	    
	    // Opened here and closed in onDestroy; doInitializeOwnedItems queries it for owned items.
	    mPurchaseDatabase = new PurchaseDatabase(this);
	    TSystem.Debug("", "OnCreate(, pMsg)");
	}

	
    public void AdView_UnView()
    {
    	LinearLayout layout2 = (LinearLayout)findViewById(R.id.Frame_3);	    	
    	layout2.setVisibility(View.GONE);
    }	
	
    public void AdView_View()
    {
		LinearLayout layout2 = (LinearLayout)findViewById(R.id.Frame_3);
		layout2.setVisibility(View.VISIBLE);
    }
    
    
	public Handler mAdView_Handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// what 0 hides the ad frame and 1 shows it, and any other code is ignored; the handler
			// runs on the thread that created the activity, where view visibility may be changed.
			switch( msg.what )
			{
			case 0: AdView_UnView();  break;
			case 1: AdView_View (); 		break;
			}
		}
	};
    
    
	@Override
	public void onStart()
	{
		super.onStart();
		// Listener and receiver registration is paired with onStop, which unregisters both, so
		// each visible period registers exactly once.
		if (accelerormeterSensor != null )
			sensorManager.registerListener(this, accelerormeterSensor, sensorManager.SENSOR_DELAY_GAME);
		if (orientationSensor != null )
			sensorManager.registerListener(this, orientationSensor, sensorManager.SENSOR_DELAY_GAME);
		
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		mReceiver = new ScreenReceiver();
		registerReceiver(mReceiver, filter);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		if( sensorManager != null )
			sensorManager.unregisterListener(this);
		if(mReceiver != null)
			unregisterReceiver(mReceiver);
		// Music is paused when the activity stops and restarted in onResume.
		TBGM.Pause();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
		TBGM.Play(true);
		// Discards input that was gathered before the pause so it is not replayed on return.
		TInput.Clear();		
	}

	
	@Override
	protected void onDestroy() {
		
		// When finishing, the game is released unless OffMode is set and the process then kills
		// itself, so the ad, database and billing cleanup below serves an activity destroyed
		// without finishing.
		if(isFinishing())
		{
			if(!OffMode)
				TGame.Release();
			
			int pid = android.os.Process.myPid();
			android.os.Process.killProcess(pid);
		}
		
				
		if(adView != null)
			adView.destroy();
		
		if (mPurchaseDatabase != null)
			mPurchaseDatabase.close();
		if (mBillingService != null)
			mBillingService.unbind();
		super.onDestroy();
	}
		
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		// Re-attaches the GL view as the whole content only when it has no parent, because adding
		// a view that already has a parent throws.
		if (mGLView.getParent() == null)
			setContentView(mGLView);
		
	}
	
		
	@Override
	public void onBackPressed() {
		
		
	    // Only the positive button has a listener; Cancel just dismisses the dialog.
	    Dialog bld = new AlertDialog.Builder(this)
	    		.setTitle("Warning!!")
	    		.setMessage("Are you sure you want to quit?")
	    		.setIcon(R.drawable.icon)
	    		.setPositiveButton("Ok", ClickExit)
	    		.setNegativeButton("Cancel",  null)
	    		.create();

	    		bld.show();
	}
	

	DialogInterface.OnClickListener ClickExit = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			// BUTTON1 has the same value as the positive button, so only "Ok" finishes the
			// activity.
			if (whichButton == DialogInterface.BUTTON1) {			
					me.finish();				
			}
		}
	};
	boolean bFirstSetScreenSize = true; 
	int StatusHeight = 0;

	// Update status messages
	public Handler HandlerMessage = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Code 1 asks whether to start an update, codes 2 to 4 show errors that end the
			// update, and 10 reports completion; any other code is ignored.
			switch( msg.what )
			{
			case 1:
				MessageUpdateStart("알림", "최신 버전의 데이터가 있습니다. 업데이트를 시작하시겠습니까?\n\n(와이파이 접속 상태가 아닐 경우 요금제에 따라 패킷 이용료가 부과될 수 있습니다.)");
				break;
			case 2:
				MessageUpdateError("알림", "설치 공간이 부족합니다. 공간을 확보한 후 다시 실행하십시오.");
				break;
			case 3:
				MessageUpdateError("알림", "와이파이 환경에서만 업데이트를 할 수 있습니다.");
				break;
			case 4:
				MessageUpdateError("알림", "예기치 못한 오류로 업데이트에 실패했습니다.");
				break;
			case 10:
				MessageNormal("알림", "업데이트를 완료하였습니다.");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The status bar height is measured once, while TSystem.bMeasureStatusHeight is true, and then kept. For
	 * example, a display height of 800 and a visible frame of 38..800 give StatusHeight 800 - 762
	 * = 38 and ScreenHeight 762.
	 */
	public void SetScreenSize()
	{

	    Rect StatusArea = new Rect();
	    
	    TSystem.Debug("", "PrvScn Ver : "+ Build.VERSION.SDK_INT);
	    if( TSystem.bMeasureStatusHeight )
	    {	    
			// Devices at API level 10 or lower get a status height of 0, so the full display
			// height is used as ScreenHeight.
			if( Build.VERSION.SDK_INT > 10)
			{				
				getWindow().getDecorView().getWindowVisibleDisplayFrame(StatusArea);			
				StatusHeight = getWindowManager().getDefaultDisplay().getHeight() -  (StatusArea.bottom-StatusArea.top);			
			}
			else
			{
				StatusHeight = 0;
			}

	    	TSystem.bMeasureStatusHeight = false;
	    	TSystem.Debug("", "PrvScn Ver : TRUE");
	    }
	    
		TSystem.Debug("", "PrvScn Ver : "+ Build.VERSION.SDK_INT + "("+StatusArea.bottom + "," + StatusArea.top +"), "+ StatusHeight);	
		ScreenWidth  = getWindowManager().getDefaultDisplay().getWidth()	;
		ScreenHeight = getWindowManager().getDefaultDisplay().getHeight() - StatusHeight;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
		
	}
	
	@Override
	public void onSensorChanged(SensorEvent event){
		// Each reading is passed on as its three axis values; magnetic-field and light events are
		// received but ignored.
		switch(event.sensor.getType())
		{
		case Sensor.TYPE_ACCELEROMETER:	
			TInput.SetAccelometer(event.values[0], event.values[1], event.values[2]);
			break;
		case Sensor.TYPE_ORIENTATION:	
			TInput.SetOrientation(event.values[0], event.values[1], event.values[2]);
			break;
		case Sensor.TYPE_MAGNETIC_FIELD:
			break;
		case Sensor.TYPE_LIGHT:
			break;
		}

		return ;
	}
	
	
	/**
	 * Purely informational: dismissing it does not change TUpdate.
	 */
	public void MessageNormal(String pTitle, String pMsg)
	{
	    Dialog bld11 = new AlertDialog.Builder(this)
		.setTitle(pTitle)
		.setMessage(pMsg)
		.setIcon(R.drawable.icon)
		.setPositiveButton("확인", null)
		.create();
		  
		bld11.show();
	}

	// Confrim
	public void MessageUpdateStart(String pTitle, String pMsg)
	{
		 Dialog bld = new AlertDialog.Builder(this)
		 		.setIcon(R.drawable.icon)
		 		.setTitle(pTitle)
		 		.setMessage(pMsg)
		 		.setPositiveButton("예", new DialogInterface.OnClickListener() {
		 			@Override
		 			public void onClick(DialogInterface dialog, int which) {
		 				// "Yes" moves the update to step 2 and "No" sets ExitMode, each only while
		 				// TUpdate reports it is still processing.
		 				if(TUpdate.IsProcessing())
		 					TUpdate.Step = 2;
		 			}
		 		})
		 		.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
		 			@Override
		 			public void onClick(DialogInterface dialog, int which) {		 				
		 				if(TUpdate.IsProcessing())	 				
		 					TUpdate.ExitMode = true;
		 			}
			 	})
			 	.create();
	    		bld.show();
	}

   	// Confrim
   	public void MessageUpdateError(String pTitle, String pMsg)
   	{
   		 Dialog bld = new AlertDialog.Builder(this)
   		 		.setTitle(pTitle)
   		 		.setMessage(pMsg)
   		 		.setIcon(R.drawable.icon)
   		 		.setPositiveButton("확인", new DialogInterface.OnClickListener() {
   		 			@Override
   		 			public void onClick(DialogInterface dialog, int which) {
   		 				// Unlike the confirm dialog, this sets step 900 and ExitMode whether or
   		 				// not an update is still processing.
   		 				TUpdate.Step = 900;
   		 				TUpdate.ExitMode = true;
   		 			}
   		 		})
   			 	.create();
   	    		bld.show();
   	}

	/**
	 * Uses the given context rather than this activity, so it also works for callers that hold
	 * another context.
	 */
	public void ShowToast(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		toast.show();
	}
	
	private BroadcastReceiver mReceiver;

	///////////////////////////////////////////////////////////////////
	//Thread
	///////////////////////////////////////////////////////////////////
	static String[] m_GetNetPID = new String[100];
	/**
	 * Index of the next free slot in m_GetNetPID; reset to 0 by initializeOwnedItems before each
	 * scan.
	 */
	int m_nGetNetPIDCnt = 0;
	
	boolean bInitBilling = false;
	@Override
	public void run() {
	}
	
	
		
	///////////////////////////////////////////////////////////////////
	//Purchase Observer, IAP Check
	///////////////////////////////////////////////////////////////////
    private class DungeonsPurchaseObserver extends PurchaseObserver 
    {
        public DungeonsPurchaseObserver( Handler handler ) 
        {
            super( Monstertapper.this, handler );
        }
        
        @Override
        public void onBillingSupported( boolean supported, String type ) 
        {
        	// A null type is treated like "inapp"; only a supported in-app type triggers
        	// restoreDatabase, while "subs" and unsupported answers do nothing.
        	if (type == null || type.equals( "inapp" ) )
        	{
                if (supported) 
                {
                    restoreDatabase();
                }
            } else if (type.equals( "subs" ) ) 
            {
            }
        }
        
        @Override
        public void onPurchaseStateChange( Consts.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload )
        {            
        	if (purchaseState == Consts.PurchaseState.PURCHASED)
        	{ 
        		// A null itemId is skipped. The id is compared with the theme pack selected by
        		// CMenu1.m_nItemIdx, and a match opens themes 2 and 4 and saves the configuration.
        		if (itemId != null && itemId.compareTo( TGame.ThemePackID[CMenu1.m_nItemIdx] ) == 0)
        		{
        			CDefine.gnThemaOpen[2] = 1;
        			CDefine.gnThemaOpen[4] = 1;
        			TGame.SaveConfig();
        		}
        	}                          
        }
        
        @Override
        public void onRequestPurchaseResponse( BillingService.RequestPurchase request, Consts.ResponseCode responseCode )
        {
        	// Cleared first for every response code; only RESULT_OK goes on to start JellyKTShop
        	// with the phone number, ItemID and PID saved when the purchase began.
        	IAPCheck = false;         
        	if (responseCode == Consts.ResponseCode.RESULT_OK )
        	{ 
            	TSystem.Debug("### IAP Msg ###", "아이템 목록-----------------------------------------------------------");
            	
            	jKTShop = new JellyKTShop(m_strPhoneNumber, ItemID, PID);
            	jKTShop.start();
        	}
        	else if ( responseCode == Consts.ResponseCode.RESULT_USER_CANCELED ) 
        	{
                 IAPCheck = false;
        	} 
        	else 
        	{
        		IAPCheck = false;
        	}                   
        }
        
        @Override
        public void onRestoreTransactionsResponse( BillingService.RestoreTransactions request, Consts.ResponseCode responseCode )
        {
            // Only a successful restore marks the database as initialized; any other code leaves
            // the flag unset so the restore runs again later.
            if ( responseCode == Consts.ResponseCode.RESULT_OK ) 
            {
                // Update the shared preferences so that we don't perform
                // a RestoreTransactions again.
                
                SharedPreferences prefs = getPreferences( MODE_PRIVATE );
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean( DB_INITIALIZED, true );
                edit.commit();                
            }
        }										
    }

}
