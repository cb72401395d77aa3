/*
 * Parses a country > state > city > region hierarchy from a language-dependent XML asset into a
 * static LocationEntity once, then answers lookups by name. The static states field holds the list
 * picked by the last getStatesByCountry or getStates call. getCitiesByState and getRegions search
 * only that list, so a country must be selected first. Any level with no entries gets a
 * placeholder named "----" with an empty code, so pickers always have at least one item. All
 * methods are static, and the singleton instance holds no state.
 */
package com.sysato.energycc.chart;

import android.content.res.AssetManager;

import com.sysato.energycc.MyApp;
import com.sysato.energycc.entity.CityEntity;
import com.sysato.energycc.entity.CountryRegionEntity;
import com.sysato.energycc.entity.LocationEntity;
import com.sysato.energycc.entity.RegionEntity;
import com.sysato.energycc.entity.StateEntity;
import com.sysato.energycc.utils.utilcode.PinyinUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 加载解析地理位置数据的工具类
 */

public class LocationDataLoader {

    private static LocationEntity location;
    private static List<StateEntity> states;

    /**
     * Double-checked locking. volatile makes the constructed instance visible to other threads
     * before they skip the synchronized block.
     */
    private volatile static LocationDataLoader instance = null;

    private static AssetManager assetManager;

    private LocationDataLoader() {
    }

    public static LocationDataLoader getInstance() {
        if (instance == null) {
            synchronized (LocationDataLoader.class) {
                if (instance == null) {
                    instance = new LocationDataLoader();
                }
            }
        }
        return instance;
    }

    private static AssetManager getAssetManager() {
        if(assetManager==null) {
            assetManager = MyApp.getInstance().getAssets();
        }
        return assetManager;
    }

    /**
     * "en" selects the English file. Any other value, including an unset language, selects the
     * Chinese file.
     */
    private static InputStream openCountryXml() throws IOException {
        if ("en".equals(AppPrefs.getLanguage())) {
            return getAssetManager().open("country-en.xml");
        } else {
            return getAssetManager().open("country-zh.xml");
        }
    }

    /**
     * Parses only when location is null. The result is cached until clearLocation, so a changed
     * language takes effect only after that call.
     */
    public static LocationEntity loadLocation() {
        if (location == null) {
            location = new LocationEntity();

            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                InputStream in = openCountryXml();
                Document doc = builder.parse(in);
                in.close();

                Element countryElement = doc.getDocumentElement();
                // getElementsByTagName matches descendants at any depth, not only direct children.
                NodeList countryNodes = countryElement.getElementsByTagName("CountryRegion");

                Element node;
                List<CountryRegionEntity> countrys = new ArrayList<CountryRegionEntity>();

                for (int i = 0; i < countryNodes.getLength(); i++) {
                    node = (Element) countryNodes.item(i);

                    CountryRegionEntity country = new CountryRegionEntity();

                    if (node.hasAttribute("Name")) {
                        country.setName(node.getAttribute("Name"));
                        country.setCode(node.getAttribute("Code"));
                        // An entry with Code "1" gets firstLetter "*", which the comparator keeps
                        // ahead of letters. Every other named entry gets the first letter of its
                        // name from PinyinUtils.
                        if ("1".equals(node.getAttribute("Code"))) {
                            country.setFirstLetter("*");
                        } else {
                            country.setFirstLetter(PinyinUtils.getFirstLetter(node.getAttribute("Name")));
                        }
                    } else {
                        // An element without a Name becomes a placeholder, and its firstLetter is
                        // left unset.
                        country.setName("----");
                        country.setCode("");
                    }

                    // 1.查找省/州
                    NodeList stateNodes = node.getElementsByTagName("State");
                    StateEntity state;
                    // This local list shadows the static states field, so parsing does not change
                    // the current country selection.
                    List<StateEntity> states = new ArrayList<StateEntity>();
                    for (int j = 0; j < stateNodes.getLength(); j++) {
                        node = (Element) stateNodes.item(j);

                        state = new StateEntity();

                        if (node.hasAttribute("Name")) {
                            state.setName(node.getAttribute("Name"));
                            state.setCode(node.getAttribute("Code"));
                        } else {
                            state.setName("----");
                            state.setCode("");
                        }

                        // 2.查找市
                        NodeList cityNodes = node.getElementsByTagName("City");
                        CityEntity city;
                        List<CityEntity> cities = new ArrayList<CityEntity>();
                        for (int q = 0; q < cityNodes.getLength(); q++) {
                            node = (Element) cityNodes.item(q);

                            city = new CityEntity();

                            if (node.hasAttribute("Name")) {
                                city.setName(node.getAttribute("Name"));
                                city.setCode(node.getAttribute("Code"));
                            } else {
                                city.setName("----");
                                city.setCode("");
                            }

                            // 3.查找区
                            NodeList regionNodes = node.getElementsByTagName("Region");
                            RegionEntity region;
                            List<RegionEntity> regions = new ArrayList<RegionEntity>();
                            for (int r = 0; r < regionNodes.getLength(); r++) {
                                node = (Element) regionNodes.item(r);
                                region = new RegionEntity();
                                if (node.hasAttribute("Name")) {
                                    region.setName(node.getAttribute("Name"));
                                    region.setCode(node.getAttribute("Code"));
                                } else {
                                    region.setName("----");
                                    region.setCode("");
                                }
                                regions.add(region);
                            }

                            // A city with no Region elements gets one placeholder region. The same
                            // rule is applied to states with no cities and countries with no
                            // states below.
                            if (regions.size() == 0) {
                                region = new RegionEntity();
                                region.setName("----");
                                region.setCode("");
                                regions.add(region);
                            }
                            city.setRegions(regions);

                            cities.add(city);
                        }
                        if (cities.size() == 0) {
                            city = new CityEntity();
                            city.setName("----");
                            city.setCode("");
                            cities.add(city);
                        }
                        state.setCities(cities);

                        states.add(state);
                    }
                    if (states.size() == 0) {
                        state = new StateEntity();
                        state.setName("----");
                        state.setCode("");
                        states.add(state);
                    }

                    country.setStates(states);
                    countrys.add(country);
                }

                if (location != null) {
                    location.setCountrys(countrys);
                }

            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return location;
    }

    /**
     * Before loadLocation has run, returns one placeholder state with an empty city list.
     * Otherwise returns the states list of the first country whose name matches. A placeholder is
     * used when that country's states are null, and an empty list is returned when no country
     * matches. The result is also stored as the current selection.
     */
    public static List<StateEntity> getStatesByCountry(String country) {
        if (location != null) {
            states = new ArrayList<StateEntity>();
            if (location != null) {
                for (CountryRegionEntity cr : location.getCountrys()) {
                    if (country.equals(cr.getName())) {
                        if (cr.getStates() != null) {
                            states = cr.getStates();
                        } else {
                            StateEntity state = new StateEntity();
                            state.setName("----");
                            state.setCode("");
                            states.add(state);
                        }
                        break;
                    }
                }
            }
        } else {
            StateEntity state = new StateEntity();
            state.setName("----");
            state.setCode("");
            state.setCities(new ArrayList<CityEntity>());
            states = new ArrayList<StateEntity>();
            states.add(state);
        }

        return states;
    }

    /**
     * After this, getCitiesByState and getRegions find no states and return only their
     * placeholders.
     */
    public static void clearStates() {
        states = null;
    }

    /**
     * Returns the same list getStatesByCountry just stored in the static field.
     */
    public static List<StateEntity> getStates(String country) {
        getStatesByCountry(country);
        return states;
    }

    /**
     * Copies the cities of the first state in the current selection whose name matches. Example: a
     * state name not in the selection leaves the list empty, and the method then returns one
     * "----" city with no regions.
     */
    public static List<CityEntity> getCitiesByState(String state) {
        List<CityEntity> cities = new ArrayList<CityEntity>();
        if (states != null) {
            for (StateEntity st : states) {
                if (state.equals(st.getName())) {
                    if (st.getCities() != null) {
                        cities.addAll(st.getCities());
                    } else {
                        CityEntity city = new CityEntity();
                        city.setName("----");
                        city.setCode("");
                        city.setRegions(new ArrayList<RegionEntity>());

                        cities.add(city);
                    }
                    break;
                }
            }
        }

        if (cities.size() == 0) {
            CityEntity city = new CityEntity();
            city.setName("----");
            city.setCode("");
            city.setRegions(new ArrayList<RegionEntity>());
            cities.add(city);
        }

        return cities;
    }

    /**
     * Unlike getCitiesByState there is no break, so regions from every matching state and every
     * matching city name are appended together. A matching state with null cities adds one
     * placeholder. The placeholder is added at the end only when nothing matched.
     */
    public static List<RegionEntity> getRegions(String state, String city) {
        List<RegionEntity> regions = new ArrayList<RegionEntity>();
        if (states != null) {
            for (StateEntity st : states) {
                if (state.equals(st.getName())) {
                    if (st.getCities() != null) {
                        for (CityEntity ct : st.getCities()) {
                            if (city.equals(ct.getName())) {
                                if (ct.getRegions() != null) {
                                    regions.addAll(ct.getRegions());
                                } else {
                                    RegionEntity region = new RegionEntity();
                                    region.setName("----");
                                    region.setCode("");
                                    regions.add(region);
                                }
                            }
                        }
                    } else {
                        RegionEntity region = new RegionEntity();
                        region.setName("----");
                        region.setCode("");
                        regions.add(region);
                    }

                }
            }
        }

        if (regions.size() == 0) {
            RegionEntity region = new RegionEntity();
            region.setName("----");
            region.setCode("");
            regions.add(region);
        }

        return regions;
    }

    /**
     * Clears both the parsed hierarchy and the current selection, so the next loadLocation parses
     * the XML again.
     */
    public static void clearLocation() {
        location = null;
        states = null;
    }

}
