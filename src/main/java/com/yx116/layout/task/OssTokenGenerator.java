/*
 * Signs OSS requests by joining the method, MD5, content type and date with newlines, then
 * appending the OSS headers and the resource with no separator between them, and passing that
 * string with the access id and key to OSSToolKit.generateToken.
 */
package com.yx116.layout.task;

import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.util.OSSToolKit;

class OssTokenGenerator  extends TokenGenerator {
	


     final ImageUploadTask uploadTask;
	OssTokenGenerator(ImageUploadTask uploadTask) {
         super();
         this.uploadTask = uploadTask;
}
 @Override
     public String generateToken(String httpMethod, String md5, String type, String date,
             String ossHeaders, String resource) {

         String accessid = "YOUR_ACCESS_KEY_ID";
         String key = "YOUR_ACCESS_KEY_SECRET";
         String content = httpMethod + "\n" + md5 + "\n" + type + "\n" + date + "\n"
                 + ossHeaders + resource;

         return OSSToolKit.generateToken(accessid, key, content);

     }
 }
