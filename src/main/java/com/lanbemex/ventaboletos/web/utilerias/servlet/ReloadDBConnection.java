/*
 * Re-reads the read-only database connection settings on request and answers with a short HTML
 * page naming the read-only environment reported by the ambienteService bean. POST behaves the
 * same as GET.
 */
package com.lanbemex.ventaboletos.web.utilerias.servlet;

import com.lanbemex.ventaboletos.rest.service.AmbienteService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ReloadDBConnection extends HttpServlet {

	private static final long serialVersionUID = -2076848353707789950L;
	private PrintWriter out = null;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

		out = resp.getWriter();
		out.println("<h2>Reload DB Connection</h2>");

		// The reload runs before the environment is queried, so the page reports the environment
		// after the settings are re-read.
		ApplicationProperties.getInstance().readReadOnlyConnection();
		AmbienteService service = (AmbienteService)AppContext.getApplicationContext().getBean("ambienteService");

		out.println("Ambiente: " + service.getAmbienteReadOnly());
		out.println("<br><br>");

		out.println("Processo realizado com sucesso.");

		// Closing the writer ends the response body.
		out.close();
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doGet(req, resp);
	}
}
