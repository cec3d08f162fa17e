package com.galvera.Galvera.communication.upload;

import com.galvera.Galvera.c.a.Session;
import com.galvera.Galvera.c.Resource;
import com.galvera.Galvera.communication.b.m;

import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class e {
	public Session b;
	public i c = i.INTIAL;
	public Resource e_3;
	com.galvera.Galvera.c.a.SessionState a;

	public e(Session session) { b = session; }

	public void e() {
		c = i.RESUMED;
		a = b.state;
		b.state = com.galvera.Galvera.c.a.SessionState.UPLOADING;
		j.c(x -> x.onUploadStarted(this));
		com.galvera.Galvera.communication.b.a_2.a(com.galvera.Galvera.communication.b.e.POST, "/videos",
				new StringEntity(com.galvera.Galvera.Utils.json(Map.of("video", b.toJson())).toString(), "UTF-8"), new m() {
			public void a(Object json) {
				e_3 = new Resource((JSONObject) json);
				try {
					e_3.json().getJSONObject("video");
					j.c(x -> x.onUploadSessionReceived(e.this));
					d(0, e_3.json().getString("id"));
				} catch (Exception ex) {
					b(ex);
				}
			}

			public void b(Exception ex) { f(ex); }
		});
	}

	void d(int n, String id) {
		if (n == b.items.size()) {
			c = i.COMPLETED;
			b.state = a;
			j.c(x -> x.onUploadCompleted(this));
			return;
		}
		a_2 t = b.items.get(n);
		j.c(x -> x.onItemUploadStarted(t));
		com.galvera.Galvera.communication.b.a_2.a(com.galvera.Galvera.communication.b.e.POST, "/videos/" + id + "/" + t.a.name().toLowerCase(),
				new ByteArrayEntity(com.galvera.Galvera.c.FileUtils.read(t.b)), new m() {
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
		b.state = a;
		j.c(x -> x.onUploadFailed(this, ex));
	}
}
