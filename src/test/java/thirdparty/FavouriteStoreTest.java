/*
 * Saves LitePal rows of EstateInfoSql directly and checks FavouriteUtils against them: lookups and
 * the list see only rows whose language type matches the app's current one, and removal deletes
 * only the row under that language. Notice 7 is saved under the current language and notice 8
 * under another, so each query has one match and one row to skip.
 */
package thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.EstateInfoSql;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.FavouriteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

/** Favourites in the LitePal tables: found only under the language they were saved in, and removed. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteStoreTest {

    @Test
    public void estateFavouriteIsFoundUnderItsLanguageAndRemoved() {
        int language = AppConfiguration.getInstance().getLanguageType();
        save(7, language, "Lift maintenance");
        // Picks a language other than the current one: with current 1 this is 2, and with any
        // other value it is 1.
        save(8, language == 1 ? 2 : 1, "Water cut");

        assertTrue(FavouriteUtils.isInFavourite(FavouriteUtils.ESTATE_DB, 7));
        assertFalse(FavouriteUtils.isInFavourite(FavouriteUtils.ESTATE_DB, 8));
        // Two rows are in the table, but only the current-language row comes back.
        assertEquals(1, FavouriteUtils.getEstateInfoList().size());
        assertEquals("Lift maintenance", FavouriteUtils.getEstateInfoList().get(0).getTitle());

        FavouriteUtils.removeFavouriteItem(FavouriteUtils.ESTATE_DB, 7);
        assertFalse(FavouriteUtils.isInFavourite(FavouriteUtils.ESTATE_DB, 7));
        // findAll reads the table without a language filter, so the row left is notice 8 under the
        // other language.
        assertEquals(8, DataSupport.findAll(EstateInfoSql.class).get(0).getNoticeId());
        assertEquals(1, DataSupport.findAll(EstateInfoSql.class).size());

        // removing a notice under this language keeps its copy saved under the other one
        save(8, language, "Water cut");
        // There are now two rows with notice 8, one under each language; only the current-language
        // one goes, leaving one row.
        FavouriteUtils.removeFavouriteItem(FavouriteUtils.ESTATE_DB, 8);
        assertEquals(1, DataSupport.findAll(EstateInfoSql.class).size());
    }

    private static void save(long noticeId, int languageType, String title) {
        EstateInfoSql row = new EstateInfoSql();
        row.setNoticeId(noticeId);
        row.setLanguageType(languageType);
        row.setTitle(title);
        row.save();
    }
}
