/*
 * Walks a message through the messages screen: save, edit and delete. It saves a message linked to
 * one company and records that the admin has read it. Then it reloads the message as the edit
 * window does, changes the text, clears the read date and removes the company link. Each step
 * clears the session so the search reads the database. The search matches the description exactly,
 * so after the text change the old text finds nothing.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Mensaje;
import com.lanbemex.ventaboletos.entidad.MensajeEmpresa;
import com.lanbemex.ventaboletos.entidad.MensajePuntoVenta;
import com.lanbemex.ventaboletos.entidad.MensajeUsuario;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.MensajeEmpresaService;
import com.lanbemex.ventaboletos.service.MensajeService;
import com.lanbemex.ventaboletos.service.MensajeUsuarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Messages screen: a message saved with its company is found by the search, a text change marks it
 * unread again, a removed company drops out, and a deleted message leaves the search.
 */
public class MensajeTelaTest extends TelaSegurancaTeste {

	private List<Mensaje> pesquisar(String descricao) {
		// the search of BusquedaMensajeController
		HibernateSearchObject<Mensaje> busqueda = new HibernateSearchObject<Mensaje>(Mensaje.class, 15);
		// Exact equality, not a pattern, so the original and the changed text find different rows.
		busqueda.addFilterEqual("descripcion", descricao);
		// Newest start date first.
		busqueda.addSortDesc("fecIni");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		return pesquisar(busqueda);
	}

	@Test
	public void mensagemIncluiAlteraEExclui() throws Exception {
		MensajeService mensajeService = context.getBean(MensajeService.class);
		MensajeEmpresaService mensajeEmpresaService = context.getBean(MensajeEmpresaService.class);
		Usuario admin = UsuarioLogado.getUsuarioLogado();

		Empresa empresa = new Empresa();
		empresa.setNombempresa("EMPRESA DA MENSAGEM");
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		gravar(empresa);

		Mensaje mensaje = new Mensaje();
		mensaje.setDescripcion("Aviso de manutencao");
		mensaje.setFecIni(new Date());
		// The message is valid from now until one day later, 86,400,000 ms.
		mensaje.setFecFin(new Date(System.currentTimeMillis() + 86400000L));
		mensaje.setMensajesEmpresa(new ArrayList<MensajeEmpresa>());
		mensaje.setMensajesPuntoVenda(new ArrayList<MensajePuntoVenta>());
		// The company link is tied to the message on both sides and then added to the message's
		// list, so saving the message carries it.
		MensajeEmpresa vinculo = new MensajeEmpresa();
		vinculo.setActivo(true);
		vinculo.setEmpresa(empresa);
		vinculo.setMensaje(mensaje);
		vinculo.setUsuarioId(admin.getUsuarioId());
		mensaje.getMensajesEmpresa().add(vinculo);
		mensaje.setIndTipo(false);
		mensaje.setActivo(true);
		mensaje.setUsuarioId(admin.getUsuarioId());
		mensajeService.suscribirActualizar(mensaje);
		limparSessao();

		List<Mensaje> achadas = pesquisar("Aviso de manutencao");
		assertEquals(1, achadas.size());
		Mensaje salva = achadas.get(0);
		// One company link is stored for the saved message.
		assertEquals(1, mensajeEmpresaService.obtenerPorMensaje(salva).size());

		// a user already read it (the sales side records that)
		MensajeUsuario lida = new MensajeUsuario();
		lida.setMensaje(salva);
		lida.setUsuario(admin);
		lida.setFecLeido(new Date());
		lida.setActivo(true);
		// A read record with a date, which the edit below must clear.
		context.getBean(MensajeUsuarioService.class).suscribirActualizar(lida);
		limparSessao();

		// the edit window: links reloaded, text changed, the company removed
		salva = mensajeService.obtenerID(salva.getMensajeId());
		// The links are reloaded and set on the message because the cleared session no longer
		// holds them.
		salva.setMensajesEmpresa(mensajeEmpresaService.obtenerPorMensaje(salva));
		salva.setMensajesUsuario(context.getBean(MensajeUsuarioService.class).obtenerPorMensaje(salva));
		salva.setDescripcion("Aviso de manutencao alterado");
		// Clearing every read date is what makes the changed message unread again.
		for (MensajeUsuario mu : salva.getMensajesUsuario()) {
			mu.setFecLeido(null);
		}
		// The only company link is taken out of the list and deactivated. It is saved on its own
		// below, since saving the message no longer reaches it.
		MensajeEmpresa removido = salva.getMensajesEmpresa().remove(0);
		removido.setActivo(false);
		mensajeService.suscribirActualizar(salva);
		mensajeEmpresaService.suscribirActualizar(removido);
		limparSessao();

		// The exact match on the old text finds nothing once the description changed.
		assertTrue(pesquisar("Aviso de manutencao").isEmpty());
		Mensaje alterada = pesquisar("Aviso de manutencao alterado").get(0);
		assertTrue(mensajeEmpresaService.obtenerPorMensaje(alterada).isEmpty());
		// The read record is still there but has no read date.
		assertNull(context.getBean(MensajeUsuarioService.class).obtenerPorMensaje(alterada).get(0).getFecLeido());

		// After the delete, the search on the changed text must be empty.
		mensajeService.borrar(alterada);
		limparSessao();
		assertTrue(pesquisar("Aviso de manutencao alterado").isEmpty());
	}
}
