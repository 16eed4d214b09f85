/*
 * Caches, per calendar date, company and origin state, whether that day is a holiday, and asks
 * FeriadoDAO only when no answer is stored yet. ehFeriado builds a KeyFeriadoMap from the date
 * formatted as dd/MM/yyyy plus the company and state ids, looks it up, and on a miss queries the
 * DAO and stores the answer. limpar empties the whole map, and limparData removes one entry whose
 * key is built the same way, so it only hits what ehFeriado stored for that exact date and id
 * pair. Entries stay in the map until one of these two methods removes them.
 */
package com.lanbemex.ventaboletos.utilerias;

import com.lanbemex.ventaboletos.dao.FeriadoDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * One instance shared by every holder, so what the holiday service clears is cleared for the
 * lookups too.
 */
@Service("feriadoCache")
@Scope("singleton")
public class FeriadoCache {

    private static Logger log = Logger.getLogger(FeriadoCache.class);

    @Autowired
    private FeriadoDAO feriadoDAO;

    /**
     * Holds false answers as well as true ones, so non-holidays are cached too; only a missing key
     * (null from get) sends the query to the DAO.
     */
    private Map<KeyFeriadoMap, Boolean> mapFeriado = new LinkedHashMap<>();

    /**
     * Consulta se a data informada é feriado, caso sim a informação é colocada em cache
     */
    public boolean ehFeriado(java.util.Date dataFeriado, Empresa empresa, Estado estadoOrigem) {
        // A new formatter per call, since SimpleDateFormat keeps mutable state; only day, month
        // and year reach the key, so 08:00 and 22:15 on the same date share one entry.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String strDataFeriado = sdf.format(dataFeriado);
        // A null company or state fails here with NullPointerException, before any lookup or DAO
        // call.
        KeyFeriadoMap key = new KeyFeriadoMap(strDataFeriado, empresa.getEmpresaId(), estadoOrigem.getEstadoId());

        Boolean ehFeriado = mapFeriado.get(key);
        log.debug("ehFeriado=" + ehFeriado);

        if (ehFeriado == null) {
            // The DAO gets a java.sql.Date built from the full millisecond value, time of day
            // included, while the cache key keeps only the date.
            ehFeriado = feriadoDAO.ehFeriado(new java.sql.Date(dataFeriado.getTime()), empresa, estadoOrigem);

            mapFeriado.put(key, ehFeriado);
        }

        log.debug("data feriado = " + strDataFeriado + "; empresa = " + empresa.getNombempresa() + "; estado = "
                + estadoOrigem.getNombestado() + "; eh feriado = " + ehFeriado);
        return ehFeriado;
    }

    /**
     * Realiza a limpeza do cache de feriados
     */
    public void limpar() {
        log.debug("limpeza de cache de feriados");
        mapFeriado.clear();
    }

    /**
     * Takes raw ids instead of entities, so it can evict an entry without loading Empresa or
     * Estado; a date never cached makes remove a no-op.
     */
    public void limparData(java.util.Date dataFeriado, Integer empresaId, Integer estadoId) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String strDataFeriado = sdf.format(dataFeriado);

            log.info(String.format("Removendo feriado, data: " + strDataFeriado + ", empresaId: " + empresaId + ", estadoId:  " + estadoId));
            KeyFeriadoMap key = new KeyFeriadoMap(strDataFeriado, empresaId, estadoId);
            mapFeriado.remove(key);
        } catch (Exception e) {
            // Any failure, such as a null date in format, is logged and swallowed, so eviction
            // never throws to the caller.
            log.error("Erro ao remover Deriado de cache: ", e);
        }
    }

    /**
     * A chave do map da consulta de feriados é composta por data, empresaId e estadoOrigemId
     */
    class KeyFeriadoMap {

        private String dataFeriado;
        private Integer empresaId;
        private Integer estadoOrigemId;

        public KeyFeriadoMap(String dataFeriado, Integer empresaId, Integer estadoOrigemId) {
            this.dataFeriado = dataFeriado;
            this.empresaId = empresaId;
            this.estadoOrigemId = estadoOrigemId;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // The enclosing cache instance is part of the hash, as in equals, so keys only match
            // within the same FeriadoCache; the singleton scope makes that one shared instance.
            result = prime * result + getOuterType().hashCode();
            result = prime * result + ((dataFeriado == null) ? 0 : dataFeriado.hashCode());
            result = prime * result + ((empresaId == null) ? 0 : empresaId.hashCode());
            result = prime * result + ((estadoOrigemId == null) ? 0 : estadoOrigemId.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            KeyFeriadoMap other = (KeyFeriadoMap) obj;
            if (!getOuterType().equals(other.getOuterType()))
                return false;
            // Null fields compare equal to null fields, so a key with a null id can still be found
            // and removed.
            if (dataFeriado == null) {
                if (other.dataFeriado != null)
                    return false;
            } else if (!dataFeriado.equals(other.dataFeriado))
                return false;
            if (empresaId == null) {
                if (other.empresaId != null)
                    return false;
            } else if (!empresaId.equals(other.empresaId))
                return false;
            if (estadoOrigemId == null) {
                if (other.estadoOrigemId != null)
                    return false;
            } else if (!estadoOrigemId.equals(other.estadoOrigemId))
                return false;
            return true;
        }

        private FeriadoCache getOuterType() {
            return FeriadoCache.this;
        }

    }

}
