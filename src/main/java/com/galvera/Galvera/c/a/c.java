package com.galvera.Galvera.c.a;

import com.galvera.Galvera.communication.upload.a_2;
import com.galvera.Galvera.encoding.b;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class c {
	String a = UUID.randomUUID().toString();
	public e l = e.OPEN;
	public ArrayList<a_2> h = new ArrayList<>();
	boolean p;
	JSONObject k = new JSONObject(), g = new JSONObject();
	b j;
	com.galvera.Galvera.communication.upload.e u;

	public String n() { return a; }

	public e i() { return l; }

	public JSONObject q() { return com.galvera.Galvera.t.a(Map.of("id", a, "state", l.name(), "persist", p, "client_metadata", k, "metadata", g)); }

	File r() { return new File(com.galvera.Galvera.c.i.a(), a); }

	public String a(f type) {
		r().mkdirs();
		a_2 x = new a_2(type, new File(r(), h.size() + "." + type.name().toLowerCase()).getPath());
		h.add(x);
		return x.b;
	}

	public String s() {
		for (a_2 x : h)
			if (x.a == f.THUMBNAIL)
				return x.b;
		return null;
	}

	public void a(boolean persist) {
		p = persist;
		i.g(x -> x.onUpdate(this));
	}

	public void b(JSONObject clientMetadata) {
		k = clientMetadata;
		i.g(x -> x.onUpdate(this));
	}

	public void a(com.galvera.Galvera.c.n store) { g = com.galvera.Galvera.t.a(new HashMap(store.a)); }

	public void e() {
		l = e.RECORDING;
		i.g(x -> x.onRecordingStarted(this));
	}

	public void f() {
		l = e.STOPPED;
		j = null;
		i.g(x -> x.onRecordingStopped(this));
	}

	public void o() {
		l = e.CLOSED;
		if (i.k == this)
			i.k = null;
		i.g(x -> x.onClose(this));
		if (!p) {
			for (a_2 x : h)
				new File(x.b).delete();
			r().delete();
			i.s.remove(this);
			i.g(x -> x.onClean(this));
		}
	}

	public b d() {
		if (j == null && l == e.RECORDING)
			j = new b(a(f.VIDEO));
		return j;
	}

	public com.galvera.Galvera.communication.upload.e m() {
		if (u == null)
			u = new com.galvera.Galvera.communication.upload.e(this);
		return u;
	}
}
