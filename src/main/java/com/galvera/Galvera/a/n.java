package com.galvera.Galvera.a;

public interface n {
	boolean onLogin(a_2 credentials);

	boolean onLogout(a_2 credentials);
}
