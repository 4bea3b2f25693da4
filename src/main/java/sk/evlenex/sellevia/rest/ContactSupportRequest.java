/*
 * Sends a support message to the backend as a POST, together with details about the device.
 * execute fills modules.contactSupport with the caller's email, message and type, plus a
 * ClientInfoData holding the app version, OS release, device name, screen, maximum CPU frequency
 * and memory, and then serializes it to JSON. The static helpers read Build fields and files under
 * /proc and /sys, while execute takes its memory figures from ActivityManager.
 */
package sk.evlenex.sellevia.rest;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import eu.inloop.azetlogin.WrappedSubcription;
import eu.inloop.azetlogin.retrofit.exception.RequestException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.rest.general.ModulesRequest;
import sk.evlenex.sellevia.rest.general.SimpleResult;

public class ContactSupportRequest extends SelleviaExecutable <SimpleResult>{
	private final int mType;
	private final String mMessage;
	private final String mEmail;


	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// When the model already begins with the manufacturer, only the model is used so the name
		// is not doubled; otherwise the manufacturer "acme" with model "X1" gives "Acme X1".
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	private static String capitalize(String s) {
		// Null or empty input gives an empty string, and only the first character changes: "acme"
		// becomes "Acme".
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	/**
	 * Reads the first two lines of /proc/meminfo and returns the first value minus the second, in
	 * MB; if an IOException happens before parsing, both values stay 0 and the result is 0.
	 */
	public static long getTotalMemory() {
		String str1 = "/proc/meminfo";// 系统内存信息文件
		String[] arrayOfString;
		long total = 0;

		String load = "";
		long free = 0;
		try {
			FileReader localFileReader = new FileReader(str1);
			BufferedReader localBufferedReader = new BufferedReader(
					localFileReader, 8192);

			//total Memory
			for (int i = 0; i < 2; i++)
			{
				load = load + " "+ localBufferedReader.readLine();//依次读取两行
			}
			// The leading space makes split produce an empty first element, so the numbers sit at
			// indices 2 and 5: " MemTotal: 4096000 kB MemFree: 1024000 kB" gives 4096000 and
			// 1024000.
			arrayOfString = load.split("\\s+");
			total = Integer.valueOf(arrayOfString[2]).intValue();

			//free memory
			free =  Integer.valueOf(arrayOfString[5]).intValue();
			localBufferedReader.close();


		} catch (IOException e) {
			LogManager.e("Error getting total memory", e);
		}
		long size = total-free;
		// The values are in kB, so dividing by 1024 gives MB: (4096000 − 1024000) / 1024 = 3000.
		return size/1024;
	}

    /**
     * Scans cpu0's time_in_state, where each line holds a frequency in kHz and the time spent at
     * it. Only frequencies with nonzero time count, and the highest is returned in MHz. The result
     * is -1 if the file cannot be read or no frequency was used; an exception stops the scan but
     * keeps the best value found so far.
     */
    public static int getMaxCPUFreqMHz() {
        int maxFreq = -1;
        RandomAccessFile reader = null;
		try {
            try {
                reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state", "r");
                String line = null;
                while ((line = reader.readLine()) != null) {
                    String[] temp = line.split("\\s+");
                    int time = Integer.parseInt(temp[1]);
                    if (time > 0) {
                        // kHz to MHz by integer division: the line "1800000 5230" gives 1800.
                        int freq = Integer.parseInt(temp[0]) / 1000;
                        if (freq > maxFreq) {
                            maxFreq = freq;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return maxFreq;
    }

	public ContactSupportRequest(WrappedSubcription subscriber, Context context, int type, String message, String email) {
		super(subscriber, context);
		mType = type;
		mMessage = message;
		mEmail = email;
	}

	@Override
	public SimpleResult execute() throws RequestException {
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
		manager.getMemoryInfo(memInfo);
		// availMem and totalMem are in bytes; dividing by 1048576 gives MB, so 2147483648 bytes
		// becomes 2048.
		int freeMemory = (int) (memInfo.availMem / 1048576L);
		int totalMemory = (int) (memInfo.totalMem / 1048576L);

		Request request = new Request(getContext());
		request.modules = new RequestData();
		request.modules.contactSupport = new RequestDataSub();
		request.modules.contactSupport.email = mEmail;
		request.modules.contactSupport.message = mMessage;
		request.modules.contactSupport.type = mType;
		// ClientInfoData takes its values by position (app, system, device, display, processor,
		// memory), producing strings such as "1080x1920 (480dpi)", "1800 MHz" and "2048MB /
		// 3072MB".
		request.modules.contactSupport.clientInfo = new ClientInfoData(
				Util.getAppVersionString(getContext().getApplicationContext()),
				android.os.Build.VERSION.RELEASE,
				String.format("%s (%s)", getDeviceName(), Build.PRODUCT),
				String.format("%dx%d (%ddpi)", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi),
				String.format("%d MHz", getMaxCPUFreqMHz()),
				String.format("%dMB / %dMB", freeMemory, totalMemory)
		);

		// The serialized request goes out as the POST body, and the reply is parsed into
		// SimpleResult.
		return getOkHttpService().makeJSONRequest("https://api.service.example/sellevia/v2.4.2/system/", "POST", toJson(request), SimpleResult.class, this);
	}

	/**
	 * The payload goes into the modules field inherited from ModulesRequest.
	 */
	public static class Request extends ModulesRequest<RequestData> {
				public Request(Context context) {
			super(context);
		}
	}

	public static class RequestData {
		public RequestDataSub contactSupport;
	}

	public static class RequestDataSub {
		public String email;
		public String message;
		public int type;
		public ClientInfoData clientInfo;
	}

	public static class ClientInfoData {
		/**
		 * Parameters are stored under shorter field names, for example appVersion goes to app and
		 * cpu goes to processor.
		 */
		public ClientInfoData(String appVersion, String systemVersion, String deviceModel, String deviceResolution, String cpu, String memory) {
			this.app = appVersion;
			this.system = systemVersion;
			this.device = deviceModel;
			this.display = deviceResolution;
			this.processor = cpu;
			this.memory = memory;
		}

		public String app;
		public String system;
		public String device;
		public String display;
		public String processor;
		public String memory;
	}
}
