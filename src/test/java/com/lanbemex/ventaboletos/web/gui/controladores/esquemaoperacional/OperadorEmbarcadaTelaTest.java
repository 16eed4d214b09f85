/*
 * Checks the embarked-sale operator service. An operator saved for the ADMIN user with no lines or
 * services must be found both by pesquisar, which rebuilds the search window's query, and by the
 * user lookup, and after apagar neither may find it.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.OperadorEmbarcada;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcadaLinha;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcadaServico;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.OperadorEmbarcadaService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.trg.search.Filter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Embarked-sale operators: an operator saved for a user is found by the search window's filters
 * (login, agency of the user's location) and by its user, and leaves the search once deleted.
 */
public class OperadorEmbarcadaTelaTest extends TelaSegurancaTeste {

	/** The search as BusquedaOperadorEmbarcadaController.refreshLista builds it. */
	private List<OperadorEmbarcada> pesquisar(String login, PuntoVenta puntoVenta) {
		HibernateSearchObject<OperadorEmbarcada> busqueda = new HibernateSearchObject<OperadorEmbarcada>(OperadorEmbarcada.class, 20);
		busqueda.addFilterEqual("activo", true);
		// The login is trimmed, wrapped in % and matched case-insensitively, so " adm " becomes
		// "%adm%" and matches "ADMIN", while "naoexiste" matches nothing.
		busqueda.addFilterILike("usuario.claveUsuario", "%" + login.trim().concat("%"));
		// This passes when at least one of the user's locations is active and points at the given
		// sale point. The test therefore depends on ADMIN having such a location at "AGENCIA
		// CENTRAL".
		busqueda.addFilterSome("usuario.usuarioUbicacionList", Filter.and(
				Filter.equal("puntoVenta", puntoVenta), Filter.equal("activo", true)));
		return pesquisar(busqueda);
	}

	@Test
	public void operadorSalvoPesquisadoPeloLoginEAgenciaEExcluido() throws Exception {
		OperadorEmbarcadaService service = context.getBean(OperadorEmbarcadaService.class);
		// ADMIN and the agency are existing rows; get(0) throws if either lookup comes back empty.
		Usuario admin = context.getBean(UsuarioService.class).buscarPelaCveUsuario("ADMIN").get(0);
		PuntoVenta agencia = (PuntoVenta) sessao().createQuery("from PuntoVenta where nombpuntoventa = 'AGENCIA CENTRAL'").list().get(0);

		OperadorEmbarcada operador = new OperadorEmbarcada();
		operador.setActivo(Boolean.TRUE);
		operador.setFecmodif(new Date());
		operador.setUsuario(admin);
		// The operator is saved with empty line and service lists. The returned object replaces
		// the local one so its id can be compared below.
		operador = service.suscribirActualizar(operador, new ArrayList<OperadorEmbarcadaLinha>(), new ArrayList<OperadorEmbarcadaServico>());
		limparSessao();

		List<OperadorEmbarcada> achados = pesquisar(" adm ", agencia);
		assertEquals(1, achados.size());
		assertEquals(operador.getOperadorEmbarcadaId(), achados.get(0).getOperadorEmbarcadaId());
		assertTrue(pesquisar("naoexiste", agencia).isEmpty());
		OperadorEmbarcada doUsuario = service.buscarOperadorEmbarcadaPorUsuario(admin.getUsuarioId());
		assertEquals(operador.getOperadorEmbarcadaId(), doUsuario.getOperadorEmbarcadaId());

		service.apagar(doUsuario);
		limparSessao();
		assertTrue(pesquisar("adm", agencia).isEmpty());
		// After apagar, the user lookup returns null rather than throwing.
		assertNull(service.buscarOperadorEmbarcadaPorUsuario(admin.getUsuarioId()));
	}
}
