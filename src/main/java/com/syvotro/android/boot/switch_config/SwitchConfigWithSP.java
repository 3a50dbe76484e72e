/*
 * Keeps the switch configuration as a single Gson JSON string under one key in a private
 * SharedPreferences file, and rebuilds the dto from that string on each read.
 */
package com.syvotro.android.boot.switch_config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvotro.android.boot.switch_config.dto.SwitchConfigDto;

public class SwitchConfigWithSP implements SwitchConfig{
    private SharedPreferences mSp;
    public SwitchConfigWithSP(Context context) {
        mSp = context.getSharedPreferences("zys_reserve_switch_config",
                Context.MODE_PRIVATE);
    }

    @Override
    public void storeSwitchConfig(SwitchConfigDto dto) {
        SharedPreferences.Editor edit = mSp.edit();
        Gson gson = new Gson();
        String jsonStr = gson.toJson(dto);
        edit.putString("switch_config", jsonStr);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getSwitchConfig already sees the new value.
        edit.apply();
    }

    @Override
    public SwitchConfigDto getSwitchConfig() {
        String jsonStr = mSp.getString("switch_config", "");
        Gson gson = new Gson();
        SwitchConfigDto dto = gson.fromJson(jsonStr, SwitchConfigDto.class);
        // When nothing is stored, or the text parses to null, a fresh default dto is returned, so
        // a successful read never returns null.
        if (dto == null) {
            dto = new SwitchConfigDto();
        }
        return dto;
    }
}
