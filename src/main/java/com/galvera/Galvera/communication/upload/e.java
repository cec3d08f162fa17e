package com.galvera.Galvera.communication.upload;

import com.galvera.Galvera.c.a.c;
import com.galvera.Galvera.c.u;
import com.galvera.Galvera.communication.b.m;

import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class e {
	public c b;
	public i c = i.INTIAL;
	public u e_3;
	com.galvera.Galvera.c.a.e a;

	public e(c session) { b = session; }

	public void e() {
		c = i.RESUMED;
		a = b.l;
		b.l = com.galvera.Galvera.c.a.e.UPLOADING;
		j.c(x -> x.onUploadStarted(this));
		com.galvera.Galvera.communication.b.a_2.a(com.galvera.Galvera.communication.b.e.POST, "/videos",
				new StringEntity(com.galvera.Galvera.t.a(Map.of("video", b.q())).toString(), "UTF-8"), new m() {
			public void a(Object json) {
				e_3 = new u((JSONObject) json);
				try {
					e_3.a().getJSONObject("video");
					j.c(x -> x.onUploadSessionReceived(e.this));
					d(0, e_3.a().getString("id"));
				} catch (Exception ex) {
					b(ex);
				}
			}

			public void b(Exception ex) { f(ex); }
		});
	}

	void d(int n, String id) {
		if (n == b.h.size()) {
			c = i.COMPLETED;
			b.l = a;
			j.c(x -> x.onUploadCompleted(this));
			return;
		}
		a_2 t = b.h.get(n);
		j.c(x -> x.onItemUploadStarted(t));
		com.galvera.Galvera.communication.b.a_2.a(com.galvera.Galvera.communication.b.e.POST, "/videos/" + id + "/" + t.a.name().toLowerCase(),
				new ByteArrayEntity(com.galvera.Galvera.c.i.f(t.b)), new m() {
			public void a(Object json) {
				j.c(x -> x.onItemUploadProgress(t));
				j.c(x -> x.onItemUploadCompleted(t));
				j.c(x -> x.onUploadProgress(e.this));
				d(n + 1, id);
			}

			public void b(Exception ex) {
				j.c(x -> x.onItemUploadFailed(t, ex));
				f(ex);
			}
		});
	}

	void f(Exception ex) {
		c = i.INTIAL;
		b.l = a;
		j.c(x -> x.onUploadFailed(this, ex));
	}
}
