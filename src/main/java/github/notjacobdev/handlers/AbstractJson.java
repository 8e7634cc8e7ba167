/*
 * Contract for toJson; fromJson parses with a new Gson, always into a NotObject.
 */
package github.notjacobdev.handlers;

import com.google.gson.Gson;

import github.notjacobdev.objects.NotObject;

public interface AbstractJson{
    
    public String toJson();
    
    public static NotObject fromJson(String json) {
        Gson gson = new Gson();
        NotObject obj = gson.fromJson(json, NotObject.class);
        return obj;
    }
}
