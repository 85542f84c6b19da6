package com.melverio.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

/**
 * Stand-in for the game's server, on this machine: it answers function=discountSell2 with a
 * discount window of its own clock's time to seconds later at its rate, and serves the notice
 * picture; any other request gets a non-zero errorCode with tips. Times are in seconds.
 */
public class DiscountServer {

	private final HttpServer _server;
	private final int _rate;
	private final int _seconds;
	private final byte[] _notice;

	public DiscountServer(int rate, int seconds) throws IOException {
		_rate = rate;
		_seconds = seconds;
		_notice = notice();
		_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		_server.createContext("/notice.png", exchange -> reply(exchange, "image/png", _notice));
		_server.createContext("/", this::answer);
		_server.start();
	}

	/** The address the game's discount request goes to. */
	public String url() {
		return "http://127.0.0.1:" + _server.getAddress().getPort() + "/turbo/game/Main.php";
	}

	public void stop() {
		_server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getQuery();
		String json;
		if (query != null && query.matches("(.*&)?function=discountSell2(&.*)?")) {
			long now = System.currentTimeMillis() / 1000;
			json = "{\"errorCode\":0,\"start\":" + (now - 1) + ",\"end\":" + (now + _seconds)
					+ ",\"serverTime\":" + now + ",\"rate\":" + _rate + ",\"noticeUrl\":\"http://127.0.0.1:"
					+ _server.getAddress().getPort() + "/notice.png\"}";
		} else {
			json = "{\"errorCode\":1,\"tips\":\"unknown function\"}";
		}
		reply(exchange, "application/json", json.getBytes("UTF-8"));
	}

	private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** A plain picture for the notice: one solid shape. */
	private static byte[] notice() throws IOException {
		BufferedImage image = new BufferedImage(400, 240, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xE0, 0x60, 0x20));
		g.fillRoundRect(0, 0, 400, 240, 24, 24);
		g.setColor(Color.WHITE);
		g.drawString("SALE", 185, 125);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
