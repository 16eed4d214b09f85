/*
 * Servlet that reruns the project's standard Flyway migration on GET or POST, using whatever data
 * source or properties the shared instance already holds. It writes an HTML fragment stating
 * success, or pointing to the server log on failure.
 */
package com.lanbemex.ventaboletos.servlet;

import com.lanbemex.ventaboletos.FlyWay;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ReloadFlyway extends HttpServlet{


	private static final long serialVersionUID = -2076848353707789950L;

	private PrintWriter out = null;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		out = resp.getWriter();
		out.println("<h2>Reload Flyway</h2>");
		// Uses start rather than startCustom, so flyway_scripts files are not regenerated here.
		boolean retorno = FlyWay.getInstance().start();
		if(retorno){
			out.print("Processo realizado com sucesso.");
		}else{
			out.print("Erro ao executar o flyway. Verifique o log do servidor.");
		}
		out.close();
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doGet(req, resp);
	}
}
