package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Autorizacion;
import com.lanbemex.ventaboletos.entidad.AutorizacionPerfil;
import com.lanbemex.ventaboletos.entidad.Perfil;
import com.lanbemex.ventaboletos.service.AutorizacionPerfilService;
import com.lanbemex.ventaboletos.service.AutorizacionService;
import com.lanbemex.ventaboletos.service.PerfilService;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.util.List;

import org.junit.Test;

/**
 * Authorization screens: an authorization is saved and found again by name and description (which
 * is how a repeat is refused), given to the seed profile, listed by the profile authorization search,
 * refused a second time for the same profile, and taken away.
 */
public class AutorizacionTelaTest extends TelaSegurancaTeste {

	/** The search of BusquedaAutorizacionPerfilController with the authorization name typed. */
	private List<AutorizacionPerfil> pesquisarAutorizacaoPerfil(String nombAutorizacion) {
		// The page size of 15 does not limit the result here, since each name in this test matches
		// at most one link.
		HibernateSearchObject<AutorizacionPerfil> busqueda = new HibernateSearchObject<AutorizacionPerfil>(
				AutorizacionPerfil.class, 15);
		// The name is wrapped in %, so any authorization whose name contains "SEG1AUT" would also
		// be counted by the size checks below.
		busqueda.addFilterLike("autorizacion.nombautorizacion", "%" + nombAutorizacion + "%");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addSortAsc("perfil.descperfil");
		return pesquisar(busqueda);
	}

	@Test
	public void autorizacaoDadaAoPerfilERetirada() {
		AutorizacionService autorizacionService = context.getBean(AutorizacionService.class);
		AutorizacionPerfilService autorizacionPerfilService = context.getBean(AutorizacionPerfilService.class);
		Perfil perfil = context.getBean(PerfilService.class).buscar("ADMINISTRADOR").get(0);

		Autorizacion autorizacion = new Autorizacion();
		autorizacion.setNombautorizacion("SEG1AUT");
		autorizacion.setDescautorizacion("Autoriza teste");
		// The name and description pair must be free first, so the count of 1 after saving counts
		// only this authorization.
		assertTrue(autorizacionService.buscar("SEG1AUT", "Autoriza teste").isEmpty());
		autorizacionService.suscribir(autorizacion);
		// The count below is taken after limparSessao, not from the object just saved.
		limparSessao();
		assertEquals(1, autorizacionService.buscar("SEG1AUT", "Autoriza teste").size());

		AutorizacionPerfil autorizacionPerfil = new AutorizacionPerfil();
		autorizacionPerfil.setAutorizacion(autorizacion);
		autorizacionPerfil.setPerfil(perfil);
		autorizacionPerfilService.suscribir(autorizacionPerfil);
		limparSessao();
		List<AutorizacionPerfil> lista = pesquisarAutorizacaoPerfil("SEG1AUT");
		assertEquals(1, lista.size());
		assertEquals("ADMINISTRADOR", lista.get(0).getPerfil().getDescperfil());
		// the edit window's check before a second save of the same pair
		assertFalse(autorizacionPerfilService.buscar(autorizacion, perfil).isEmpty());

		// The link removed is the row returned by the search, not the object built above.
		autorizacionPerfilService.borrar(lista.get(0));
		limparSessao();
		assertTrue(pesquisarAutorizacaoPerfil("SEG1AUT").isEmpty());
		assertTrue(autorizacionPerfilService.buscar(autorizacion, perfil).isEmpty());
	}
}
