package com.galvera.Galvera.communication;

import android.content.Intent;
import android.os.Bundle;

public interface av {
	void a(int resultCode, Intent data, Bundle extras);
}
