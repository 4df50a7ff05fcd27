/*
 * Helpers for turning a Retrofit response body into a typed result through Gson. toDecrypt parses
 * a string as AESBean and splits its data field into cipher text and key material taken from the
 * last 32 characters. It then decrypts with AES.Decrypt. sucessConvert feeds a JSON string through
 * the TypeAdapter passed to the constructor to produce a BaseRespons<T>.
 */
package net.selnolin.iyunbeispeed.netutils.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import net.selnolin.iyunbeispeed.bean.AESBean;
import net.selnolin.iyunbeispeed.model.BaseRespons;
import net.selnolin.iyunbeispeed.ui.utils.AES;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

public class BaseResultResponseConverter<T> implements Converter<ResponseBody, T> {
    private static final String TAG = "BaseResultResponseConve";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private Gson gson;
    private final TypeAdapter<T> adapter;
    private JSONObject resultData;
    private JSONObject newResult;

    BaseResultResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        value.string();
        return null;
    }

    /**
     * data must hold at least 32 characters. Example: with 100 characters, cipherText is
     * characters 0–67 and tail is 68–99. The key is tail's character 6 followed by tail's
     * characters 0–14, so 16 characters in all.
     */
    private String toDecrypt(String s) throws Exception {
        // This overwrites the Gson given to the constructor, so sucessConvert calls made
        // afterwards build their JsonReader from this default instance.
        gson = new Gson();
        AESBean aesBean = gson.fromJson(s, AESBean.class);
        String data = aesBean.getData();
        String cipherText = data.substring(0, data.length() - 32);
        String tail = data.substring(data.length() - 32, data.length());
        // 密钥取自数据末尾32位
        String key = tail.substring(6, 7) + tail.substring(0, 15);
        return AES.Decrypt(cipherText, key);
    }

    /**
     * Turns s into bytes, then reads them back with the charset from the body's content type,
     * falling back to UTF-8 when there is none. The adapter then parses the JSON, and the cast
     * assumes that adapter yields a BaseRespons.
     */
    private BaseRespons<T> sucessConvert(ResponseBody value, String s) throws IOException {
        MediaType mediaType = value.contentType();
        Charset charset = mediaType != null ? mediaType.charset(UTF_8) : UTF_8;
        ByteArrayInputStream bais = new ByteArrayInputStream(s.getBytes());
        InputStreamReader reader = new InputStreamReader(bais, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        return (BaseRespons<T>) adapter.read(jsonReader);
    }
}
